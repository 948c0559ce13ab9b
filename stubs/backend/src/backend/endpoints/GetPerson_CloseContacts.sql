-- The close contacts of person persondetailsid in the order entered: personalname, mobileno,
-- eventdate, eventtime, message "success"; none: one row of empty values with message "failure".
SELECT COALESCE(c.personalname, '') AS personalname, COALESCE(c.mobileno, '') AS mobileno,
       COALESCE(c.eventdate, '') AS eventdate, COALESCE(c.eventtime, '') AS eventtime,
       CASE WHEN c.id IS NULL THEN 'failure' ELSE 'success' END AS message
  FROM (VALUES 1) v
  LEFT JOIN close_contact c ON CAST(c.person_id AS VARCHAR) = :persondetailsid
 ORDER BY c.id;
