-- Nodal officer's home for userid (user name): one row counting the persons the officer registered
-- by today's status: "No of Persons Infected" (12), "... Suspected" (2), "... Recovered" (6),
-- "... Died" (13), with message "success".
SELECT CAST(COUNT(p.id) FILTER (WHERE p.status_code = '12') AS VARCHAR) AS "No of Persons Infected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '2') AS VARCHAR) AS "No of Persons Suspected",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '6') AS VARCHAR) AS "No of Persons Recovered",
       CAST(COUNT(p.id) FILTER (WHERE p.status_code = '13') AS VARCHAR) AS "No of Persons Died",
       'success' AS message
  FROM person p JOIN officer n ON n.id = p.officer_id AND n.user_name = :userid;
