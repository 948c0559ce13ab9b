-- One person's personal and health surveillance details: persondetailsid (person id) -> one row of
-- personname, fathername, husbandname, gender, age, contactno, nationality, occupation,
-- typeofcontact, catg, symptoms, ifisolated, dateofonset, sampletaken, lab (its name), result, dateofresult,
-- todaysstatus (today's status), dateofcompletion, councillortagged, mobilenocouncillor,
-- interview_person and message "success"; an unknown id: the same keys empty, message "failure".
SELECT COALESCE(p.personname, '') AS personname, COALESCE(p.fathername, '') AS fathername,
       COALESCE(p.husbandname, '') AS husbandname, COALESCE(p.gender, '') AS gender, COALESCE(p.age, '') AS age,
       COALESCE(p.contactno, '') AS contactno, COALESCE(p.nationality, '') AS nationality,
       COALESCE(p.occupation, '') AS occupation, COALESCE(p.typeofcontact, '') AS typeofcontact,
       COALESCE(p.catg, '') AS catg, COALESCE(p.symptoms, '') AS symptoms, COALESCE(p.ifisolated, '') AS ifisolated, COALESCE(p.dateofonset, '') AS dateofonset,
       COALESCE(p.sampletaken, '') AS sampletaken, COALESCE(l.lab_name, p.lab, '') AS lab, COALESCE(p.result, '') AS result,
       COALESCE(p.dateofresult, '') AS dateofresult, COALESCE(t.label, '') AS todaysstatus,
       COALESCE(p.dateofcompletion, '') AS dateofcompletion, COALESCE(p.councillortagged, '') AS councillortagged,
       COALESCE(p.mobilenocouncillor, '') AS mobilenocouncillor, COALESCE(p.interview_person, '') AS interview_person,
       CASE WHEN p.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN person p ON CAST(p.id AS VARCHAR) = :persondetailsid
  LEFT JOIN lab_mst l ON l.id = p.lab
  LEFT JOIN today_status_mst t ON t.code = p.status_code;
